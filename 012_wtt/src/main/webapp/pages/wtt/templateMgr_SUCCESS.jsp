<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>TemplateMgrAction: SUCCESS</title></head>
<body><h1>TemplateMgrAction: SUCCESS</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
