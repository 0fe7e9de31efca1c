<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>TemplateMgrAction: SUCCESS1</title></head>
<body><h1>TemplateMgrAction: SUCCESS1</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
